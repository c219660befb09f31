/*
 * Enumerates which content the store search screen is currently showing.
 */
package store;

public enum SearchViewState {
    NO_RESULTS,
    LAST_SEARCHES,
    NO_LAST_SEARCHES,
    SEARCHED_RESULT,
}
