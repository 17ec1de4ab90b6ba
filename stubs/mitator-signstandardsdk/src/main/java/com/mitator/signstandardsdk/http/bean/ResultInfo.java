/*
 * Stand-in for com.mitator.signstandardsdk.http.bean.ResultInfo, a bean of TTD's e-signing SDK,
 * which no registry serves. Its callers only name it, in the listener's signatures.
 */
package com.mitator.signstandardsdk.http.bean;

public class ResultInfo {
}
