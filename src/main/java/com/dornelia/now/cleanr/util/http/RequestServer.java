package com.dornelia.now.cleanr.util.http;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;

public class RequestServer implements IRequestServer {
    @Override
    public String getHost() {
        // Base URL that every EasyHttp api path is resolved against; the system property
        // cleanr.api.host points it at the backend stand-in on this machine.
        return System.getProperty("cleanr.api.host", "https://api.cleaner.example/");
    }
    @Override
    public BodyType getBodyType() {
        // 内容类型
        return BodyType.JSON;
    }
}
