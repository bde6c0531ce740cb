// Stand-in for the navigation SDK's route planner (no registry serves the SDK): the observer is
// only stored, as no route is planned here.
package com.baidu.navisdk.comapi.routeplan;

public class BNRoutePlaner {
    private static final BNRoutePlaner instance = new BNRoutePlaner();
    private Object observer;

    public static BNRoutePlaner getInstance() {
        return instance;
    }

    public void setObserver(Object observer) {
        this.observer = observer;
    }
}
