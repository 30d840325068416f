/*
 * Handles the result of a TGT refresh. On success it requests the user ID using the manager's
 * context and appKey and the user's cached TGT. Errors from either step go to the wrapped
 * listener.
 */
package app.login.auth;

import com.iflytek.oauth.IRequestListener;
import com.iflytek.oauth.api.LocalDataSource;
import com.iflytek.oauth.api.RemoteDataSource;
import com.iflytek.oauth.model.User;

/**
 * 刷新Ticket成功后, 通过TGT获取用户ID
 */
public class TicketRefreshListener implements IRequestListener {
    public final AuthManager manager;
    public final User user;
    public final IRequestListener listener;


    public TicketRefreshListener(AuthManager manager, User user, IRequestListener listener) {
        this.manager = manager;
        this.user = user;
        this.listener = listener;
    }


    @Override
    public void onError(String error) {
        listener.onError(error);
    }


    @Override
    public void onResponse(String response) {
        RemoteDataSource.getUserIdByTGT(manager.context, manager.appKey, user.getTgt(), new IRequestListener() {
            @Override
            public void onError(String error) {
                listener.onError(error);
            }


            @Override
            public void onResponse(String response) {
                // The TGT is saved again under the login name before the user-ID response, not the
                // refresh response, is forwarded.
                LocalDataSource.saveTGT(manager.context, user.getLoginName(), user.getTgt());
                listener.onResponse(response);
            }
        });
    }
}
