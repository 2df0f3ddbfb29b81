package com.dornelia.now.cleanr.fun.compress;

import com.dornelia.now.cleanr.fun.compress.data.VideoBean;

import java.util.List;

/**
 * Receives VideoCompressManager's video list on the main thread.
 */
public interface VideoCallBack {
    void finish(List<VideoBean> data);
}
