/*
 * Holds the AskVacationFragment it was built for as a ChooseOptionAdapter option-select listener,
 * and declares no methods of its own.
 */
package app.ui.fragment;

import app.adapter.ChooseOptionAdapter;

public class ListenerWrapper implements ChooseOptionAdapter.OnOptionSelectListener {
    public final AskVacationFragment listener;

    public ListenerWrapper(AskVacationFragment listener) {
        this.listener = listener;
    }

}
