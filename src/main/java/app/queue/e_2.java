package app.queue;

/**
 * Combines f_2 with io.reactivex.disposables.Disposable and declares nothing of its own.
 */
public interface e_2 extends f_2, io.reactivex.disposables.Disposable {}
