/*
 * Empty supertype that ProduceBean and ProductBeanManager extend; it declares no fields or
 * methods.
 */
package com.jalrara.easyfund.bean;

public class BaseBean {
}
