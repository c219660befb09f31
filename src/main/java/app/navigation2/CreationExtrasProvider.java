package app.navigation2;

import Rb.n_2;

public final class CreationExtrasProvider extends n_2 implements Qb.a_2 {
    final Qb.a_2 extrasProducer;
    final b.j_2 activity;

    public CreationExtrasProvider(Qb.a_2 function0, b.j_2 activity) {
        super(0);
        this.extrasProducer = function0;
        this.activity = activity;
    }

    @Override
    public C0.a_2 invoke() {
        Qb.a_2 function0 = this.extrasProducer;
        if (function0 != null) {
            C0.a_2 produced = (C0.a_2) function0.invoke();
            if (produced != null) {
                return produced;
            }
        }
        C0.a_2 creationExtras = this.activity.q();
        return creationExtras;
    }
}
