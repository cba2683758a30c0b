package com.talvavia.werewolfkill.network.merge;

import com.talvavia.lib.baseutil.lang.Pair;
import com.talvavia.network.bean.BaseResponse;

/**
 * 响应合并工具类，合并2个请求的响应
 */

public class ResponseMergeHelper {
    /**
     * Both data values are always copied, whatever the outcome. When both responses fail, the
     * code and message of the first response are used.
     */
    public static <A, B> BaseResponse<Pair<A, B>> mergeResponses(BaseResponse<A> r1, BaseResponse<B> r2) {
        BaseResponse<Pair<A, B>> merged = new BaseResponse<>();
        merged.data = new Pair<>();
        merged.data.first = r1.data;
        merged.data.second = r2.data;

        if (r1.isSuccessful() && r2.isSuccessful()) {
            merged.code = 200;
            merged.message = r1.message + r2.message;
        } else if (r1.isSuccessful()) {
            merged.code = r2.code;
            merged.message = r2.message;
        } else {
            merged.code = r1.code;
            merged.message = r1.message;
        }
        return merged;
    }
}
