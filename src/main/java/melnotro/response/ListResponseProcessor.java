package melnotro.response;

import melnotro.callback.CallbackHandler;
import melnotro.ry.Intrinsics;
import melnotro.y10.ResponseBody;

import java.util.List;

import retrofit2.Call;

public abstract class ListResponseProcessor extends CallbackHandler {
    @Override
    public Object processResponse(Object obj) {
        return processList((List) obj);
    }

    /**
     * Returns the same list unchanged; subclasses override this to transform it.
     */
    public List processList(List list) {
        Intrinsics.l(list, "response");
        return list;
    }

    @Override
    public void onError(int i, ResponseBody responseBody, String str) {
        Intrinsics.l(str, "message");
    }

    @Override
    public void onException(Call call, Throwable th) {
        Intrinsics.l(th, "t");
    }
}
