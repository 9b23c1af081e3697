/* Stand-in for Huawei's task API (com.huawei.hmf.tasks, served by no registry): a failure listener. */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
