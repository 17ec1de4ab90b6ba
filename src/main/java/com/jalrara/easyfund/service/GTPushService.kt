/*
 * Empty class with no members; only the type itself is declared.
 */
package com.jalrara.easyfund.service

class GTPushService
