package lib.game.app.base;

/**
 * A presenter releases what it holds in destroy.
 */
public interface BasePresenter {
    void destroy();
}
