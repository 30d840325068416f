/*
 * Turns a countdown tick index into the seconds left: tick 0 gives 60 and tick 59 gives 1.
 */
package app.ui.fragment;

import io.reactivex.rxjava3.functions.Function;

public class CountdownMapper implements Function<Long, Long> {

    public CountdownMapper(RegisterFragment v) {
    }

    @Override
    public Long apply(Long aLong) {
        return 60L - aLong;
    }
}
