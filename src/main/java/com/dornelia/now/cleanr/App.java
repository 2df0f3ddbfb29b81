package com.dornelia.now.cleanr;

import android.app.Application;

import com.dornelia.now.cleanr.util.Session;
import com.dornelia.now.cleanr.util.http.EasyHelper;

/**
 * The application: keeps its context in Session, sets up the http layer and, once the user id is
 * known, fetches the functional authority.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Session.getInstance().setContext(this);
        EasyHelper.getInstance().initHttp(this, userId -> EasyHelper.getInstance().getFunctionalAuthority());
    }
}
