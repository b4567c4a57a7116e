package app.ui;

/**
 * a ignores the status it receives, so this callback does nothing.
 */
public final class ActionListener implements j3.c_2 {

    @Override
    public final void a(j3.b_2 status) {
    }
}
