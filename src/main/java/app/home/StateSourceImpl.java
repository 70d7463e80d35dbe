package app.home;

import melnotro.match.MatchDetailItem;

public final class StateSourceImpl implements StateSource {

    /**
     * Created with null as its initial value, which setState later replaces.
     */
    public final melnotro.p10.i state = melnotro.p10.s.a(null);

    @Override
    public void setState(MatchDetailItem _state) {
        this.state.setValue(_state);
    }

    @Override
    public melnotro.p10.c observe() {
        return melnotro.p10.e.w(state);
    }
}
