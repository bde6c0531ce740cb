// Stand-in for the navigation SDK's engine manager (no registry serves the SDK; the SDK is an
// engine): only the listener interface that the app implements.
package com.baidu.navisdk;

public class BNaviEngineManager {
    public interface NaviEngineInitListener {
        void engineInitSuccess();

        void engineInitStart();

        void engineInitFail();
    }
}
