package app.navigation2;

import Db.n_2;

import Rb.m_2;

import android.os.Bundle;

import androidx.navigation.NavDestination;

public abstract class NavDestinationKt {

    public static final String routeTitle(NavDestination destination) {
        m_2.f(destination, "<this>");
        String str = destination.getRoute();
        String[] strArr = new String[]{"/"};
        String shortLabel = (String) n_2.g0(ac.m_2.v0((CharSequence) str, strArr, false, 0, 6, (Object) null));
        if (shortLabel.length() > 0) {
            String startText = String.valueOf(Character.toUpperCase(shortLabel.charAt(0)));
            int startIndex = 1;
            String endText = shortLabel.substring(startIndex);
            m_2.e(endText, "substring(...)");
            shortLabel = startText + endText;
        }
        return shortLabel;
    }

    public static final String destinationLabel(NavDestination destination, Bundle args) {
        m_2.f(destination, "<this>");
        String label = String.valueOf(destination.getLabel());
        if (ac.m_2.G((CharSequence) label, "{", false, 2, (Object) null) && ac.m_2.r((CharSequence) label, "}", false, 2, (Object) null)) {
            String key = ac.m_2.o0(label, "{", "}");
            String string = args != null ? args.getString(key) : null;
            if (string == null) {
                string = label;
            }
            label = string;
        }
        if (label.length() == 0) {
            label = "<unnamed>";
        }
        return label;
    }
}
