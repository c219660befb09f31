package app.account.signup;

// Supplies the view model's class name used as its lookup key.
public abstract class NewsAndUpdatesViewModelClass {

    /**
     * Must follow the view model's package and class name if either moves.
     */
    public static String getClassName() {
        return "com.jalvazo.platform.sky.ui.account.login.signup.NewsAndUpdatesViewModel";
    }
}
