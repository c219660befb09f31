package app.syvimex;

import Gb.d_2;

public interface SyviMexFetcher {
    Object fetchShape(String id, Integer angle, d_2 continuation);
}
