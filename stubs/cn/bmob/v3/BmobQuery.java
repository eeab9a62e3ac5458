// Stand-in for the Bmob cloud backend's query (cn.bmob.v3.BmobQuery). Not the real library: it
// searches the local store (see LocalStore). The table is the listener's type argument.
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BmobQuery<T> {

    private final Map<String, Object> where = new LinkedHashMap<>();
    private int limit = Integer.MAX_VALUE;

    public BmobQuery() {
    }

    /** Keeps the rows whose field of that name equals the value. */
    public void addWhereEqualTo(String key, Object value) {
        where.put(key, value);
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /** Delivers the matching rows, an empty list when none matches. */
    public void findObjects(final FindListener<T> listener) {
        List<T> found = null;
        BmobException error = null;
        try {
            Class<T> cls = LocalStore.tableClass(listener, FindListener.class);
            found = LocalStore.find(cls, where, limit);
        } catch (BmobException e) {
            error = e;
        }
        final List<T> result = found;
        final BmobException failure = error;
        LocalStore.post(new Runnable() {
            @Override
            public void run() {
                listener.done(result, failure);
            }
        });
    }

    /** Delivers the row of that objectId, or a BmobException with code 101 when there is none. */
    public void getObject(String objectId, final QueryListener<T> listener) {
        T found = null;
        BmobException error = null;
        try {
            Class<T> cls = LocalStore.tableClass(listener, QueryListener.class);
            found = LocalStore.get(cls, objectId);
        } catch (BmobException e) {
            error = e;
        }
        final T result = found;
        final BmobException failure = error;
        LocalStore.post(new Runnable() {
            @Override
            public void run() {
                listener.done(result, failure);
            }
        });
    }
}
