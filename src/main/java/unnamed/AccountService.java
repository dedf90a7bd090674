package unnamed;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 用于获取账户的 Binder 接口
 */
public interface AccountService extends IInterface {
    /**
     * 获取账户
     * @return 账户
     * @throws RemoteException
     */
    Account getAccount() throws RemoteException;
}
