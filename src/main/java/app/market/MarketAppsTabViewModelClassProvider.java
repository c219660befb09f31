package app.market;

import Pa.b_2;

import javax.inject.Provider;

public abstract class MarketAppsTabViewModelClassProvider implements Provider {
    public static String getViewModelClassName() {
        // Returns MarketAppsTabViewModelClass's name after passing it through b_2.c.
        return (String) b_2.c(MarketAppsTabViewModelClass.getViewModelClassName());
    }
}
