// Stand-in for the TBS file reader's callback (com.tencent.tbs.reader), which no registry serves: the reader
// reports its actions (a code, its arguments and a result) to it.
package com.tencent.tbs.reader;

public interface ITbsReaderCallback {
    void onCallBackAction(Integer actionType, Object args, Object result);
}
