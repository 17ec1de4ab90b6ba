/*
 * Result callback for record start, stop and user queries, either data or an error code with
 * message.
 */
package com.mitator.qarecordlib.core;

interface IRecordCallback<T> {
    void onSuccess(T succData);

    void onError(int errCode, String message);
}
