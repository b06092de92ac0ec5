package app.constants;

/**
 * Holds only static string constants; nothing here changes at run time.
 */
public class Constants {
    /**
     * The name that every label read of the app through AppGame reports.
     */
    public static final String GAME_NAME = "战斗";

    /**
     * Row type codes of the list data: OPTION_L a game row, OPTION_M a stream ad row.
     */
    public static final String OPTION_L = "L";
    public static final String OPTION_M = "M";

    public static final String AD_TYPE_NATIVE = "native";
    public static final String AD_TYPE_BANNER = "banner";
    public static final String AD_TYPE_REWARD = "reward";

    /**
     * The ad scene whose shown videos are reported with stat code "9".
     */
    public static final String STAT_SCENE = "task";

    public static final String DEFAULT_AD_SOURCE = "topon";
}
