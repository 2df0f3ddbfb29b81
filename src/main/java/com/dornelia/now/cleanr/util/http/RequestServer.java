package com.dornelia.now.cleanr.util.http;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;

public class RequestServer implements IRequestServer {
    @Override
    public String getHost() {
        // Base URL that every EasyHttp api path is resolved against.
        return "https://api.cleaner.example/";
    }
    @Override
    public BodyType getBodyType() {
        // 内容类型
        return BodyType.JSON;
    }
}
