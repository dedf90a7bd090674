/*
 * Tracks pending client tasks in a weakly held, synchronized set and settles them when the
 * connection changes. register adds a task and gives it the shared DeathRelay listener. cancelAll
 * forces every tracked task to fail with the connection-lost status. removeAll detaches each task;
 * a task with a result id loses its callback and then either gets a DeathRecipient for its
 * client's service binder or is cancelled when that binder is null, dead or cannot be linked.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class ClientConnectionManager {

	public static final Status connectionLostStatus = new Status(8,
			"The connection to Google Play services was lost");

	public static final ClientTask<?>[] EMPTY_ARRAY = new ClientTask[0];

	/**
	 * Weak keys let a task drop out once nothing else references it, and the loops work on toArray
	 * snapshots so they can remove entries while iterating.
	 */
	public final Set<ClientTask<?>> clients = Collections
			.synchronizedSet(Collections
					.newSetFromMap(new WeakHashMap<ClientTask<?>, Boolean>()));

	public final Map<GoogleApi.ClientKey<?>, GoogleApi.Client> apiClients;

	public final DeathListener deathListener = new DeathRelay(this);

	public ClientConnectionManager(
			Map<GoogleApi.ClientKey<?>, GoogleApi.Client> apiClients) {
		this.apiClients = apiClients;
	}

	public final void removeAll() {
		// This manager is given no result store, so a cancelled task has no stored result to drop.
		ResultStore resultStore = null;
		for (ClientTask task : clients.toArray(EMPTY_ARRAY)) {
			task.setDeathListener((DeathListener) null);
			// A task without a result id is removed only once it is finished; an unfinished one
			// stays tracked because continue skips the removal below.
			if (task.getResultId() == null) {
				if (!task.isFinished()) {
					continue;
				}
			} else {
				task.setCallback((PendingResult) null);
				IBinder binder = apiClients.get(((ApiCallBase) task).getClientKey()).getServiceBinder();
				if (task.isReady()) {
					task.setDeathListener(new DeathRecipient(task, null, binder, null));
				} else if (binder == null || !binder.isBinderAlive()) {
					task.setDeathListener((DeathListener) null);
					task.cancel();
					if (resultStore != null) {
						resultStore.remove(task.getResultId());
					}
				} else {
					DeathRecipient deathRecipient = new DeathRecipient(task,
							null, binder, null);
					task.setDeathListener(deathRecipient);
					try {
						binder.linkToDeath(deathRecipient, 0);
					} catch (RemoteException e) {
						task.cancel();
						if (resultStore != null) {
							resultStore.remove(task.getResultId());
						}
					}
				}
			}
			clients.remove(task);
		}
	}

	public final void register(ClientTask<? extends Result> client) {
		clients.add(client);
		client.setDeathListener(deathListener);
	}

	public final void cancelAll() {
		for (ClientTask task : clients.toArray(EMPTY_ARRAY)) {
			task.forceFailure(connectionLostStatus);
		}
	}
}
