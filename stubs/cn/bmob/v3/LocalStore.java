// Stand-in for the Bmob cloud backend (cn.bmob.v3). Not the real library: this is the local,
// in-memory store behind the stand-in's API. One table per model class (all BmobUser subclasses
// share the user table), each row a map of field name to value read by reflection from the object
// that was saved. Rows get in only through BmobObject.save and BmobUser.loginWithAuthData; nothing
// is preloaded. The store lives as long as the application that initialized it: a new
// application process starts with an empty one. Listeners are called back on the main looper.
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.exception.BmobException;

import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * The Bmob SDK sends these calls over the network to its cloud service. Here each call reads or
 * changes maps in this process, under this class's lock, on the caller's thread, and finishes
 * before its listener is posted.
 */
final class LocalStore {

    static final int NOT_FOUND = 101;
    static final int USERNAME_TAKEN = 202;
    static final int NOT_LOGGED_IN = 206;
    static final int DUPLICATE_ID = 401;
    static final int NOT_INITIALIZED = 9001;
    static final int UNKNOWN_TABLE = 9002;

    static final String USER_TABLE = "_User";
    private static final String AUTH_DATA = "authData";
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private static final Map<String, Map<String, Map<String, Object>>> tables = new HashMap<>();
    private static final Random random = new Random();
    private static Object application;
    private static String currentUserId;
    private static BmobUser currentUser;

    private LocalStore() {
    }

    /**
     * Unlike the Bmob SDK, whose rows live on the server, initializing with a different
     * application object here empties every table and signs the user out. Passing the same object
     * again changes nothing.
     */
    static synchronized void initialize(Object app) {
        if (application != app) {
            application = app;
            tables.clear();
            currentUserId = null;
            currentUser = null;
        }
    }

    static synchronized void checkInitialized() throws BmobException {
        if (application == null) {
            throw new BmobException(NOT_INITIALIZED, "Bmob.initialize has not been called");
        }
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    static String now() {
        return new BmobDate(new Date()).getDate();
    }

    // ---- tables and rows ----

    static String tableOf(Class<?> cls) {
        return BmobUser.class.isAssignableFrom(cls) ? USER_TABLE : cls.getSimpleName();
    }

    private static Map<String, Map<String, Object>> table(String name) {
        Map<String, Map<String, Object>> table = tables.get(name);
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(name, table);
        }
        return table;
    }

    /**
     * objectIds are made on the device rather than by the Bmob cloud. Each try draws ten
     * characters from ID_CHARS, and a draw that is already a key of the table is thrown away.
     */
    private static String newId(Map<String, ?> taken) {
        String id;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 10; i++) {
                sb.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
            }
            id = sb.toString();
        } while (taken.containsKey(id));
        return id;
    }

    static synchronized String insert(BmobObject object) throws BmobException {
        checkInitialized();
        String tableName = tableOf(object.getClass());
        Map<String, Map<String, Object>> table = table(tableName);
        String id = object.getObjectId();
        if (id == null) {
            id = newId(table);
        } else if (table.containsKey(id)) {
            throw new BmobException(DUPLICATE_ID, "objectId " + id + " already exists in " + tableName);
        }
        if (object instanceof BmobUser) {
            String username = ((BmobUser) object).getUsername();
            if (username == null || findUser(username) != null) {
                throw new BmobException(USERNAME_TAKEN, "username missing or already taken: " + username);
            }
        }
        object.setObjectId(id);
        // createdAt comes from this device's clock and time zone, whereas the Bmob cloud stamps it
        // on the server.
        object.setCreatedAt(now());
        table.put(id, snapshot(object));
        return id;
    }

    static synchronized void update(BmobObject object) throws BmobException {
        checkInitialized();
        String id = object.getObjectId();
        String tableName = tableOf(object.getClass());
        Map<String, Object> row = id == null ? null : table(tableName).get(id);
        if (row == null) {
            throw new BmobException(NOT_FOUND, "no object " + id + " in " + tableName);
        }
        if (USER_TABLE.equals(tableName) && !id.equals(currentUserId)) {
            throw new BmobException(NOT_LOGGED_IN, "only the signed-in user can update itself");
        }
        // Like a partial update: only the fields that hold a value are written.
        for (Map.Entry<String, Object> e : snapshot(object).entrySet()) {
            if (!e.getKey().equals("objectId") && !e.getKey().equals("createdAt")) {
                row.put(e.getKey(), e.getValue());
            }
        }
    }

    static synchronized <T> List<T> find(Class<T> cls, Map<String, Object> where, int limit) throws BmobException {
        checkInitialized();
        List<T> found = new ArrayList<>();
        for (Map<String, Object> row : table(tableOf(cls)).values()) {
            if (found.size() >= limit) {
                break;
            }
            if (matches(row, where)) {
                found.add(materialize(cls, row));
            }
        }
        return found;
    }

    static synchronized <T> T get(Class<T> cls, String objectId) throws BmobException {
        checkInitialized();
        String tableName = tableOf(cls);
        Map<String, Object> row = objectId == null ? null : table(tableName).get(objectId);
        if (row == null) {
            throw new BmobException(NOT_FOUND, "no object " + objectId + " in " + tableName);
        }
        return materialize(cls, row);
    }

    private static boolean matches(Map<String, Object> row, Map<String, Object> where) {
        for (Map.Entry<String, Object> e : where.entrySet()) {
            Object actual = row.get(e.getKey());
            Object expected = e.getValue();
            if (actual instanceof Number && expected instanceof Number) {
                if (((Number) actual).doubleValue() != ((Number) expected).doubleValue()) {
                    return false;
                }
            } else if (actual == null ? expected != null : !actual.equals(expected)) {
                return false;
            }
        }
        return true;
    }

    // ---- users ----

    private static String findUser(String username) {
        for (Map.Entry<String, Map<String, Object>> e : table(USER_TABLE).entrySet()) {
            if (username.equals(e.getValue().get("username"))) {
                return e.getKey();
            }
        }
        return null;
    }

    private static Class<?> userClass(Class<?> cls) {
        return cls != null && BmobUser.class.isAssignableFrom(cls) ? cls : BmobUser.class;
    }

    static synchronized Object login(String username, String password, Class<?> cls) throws BmobException {
        checkInitialized();
        String id = username == null ? null : findUser(username);
        Map<String, Object> row = id == null ? null : table(USER_TABLE).get(id);
        if (row == null || password == null || !password.equals(row.get("password"))) {
            throw new BmobException(NOT_FOUND, "username or password incorrect");
        }
        currentUserId = id;
        currentUser = (BmobUser) materialize(userClass(cls), row);
        return currentUser;
    }

    @SuppressWarnings("unchecked")
    static synchronized JSONObject loginWithAuth(String snsType, String accessToken,
            String expiresIn, String userId) throws BmobException {
        checkInitialized();
        Map<String, Map<String, Object>> users = table(USER_TABLE);
        Map<String, Object> row = null;
        for (Map<String, Object> candidate : users.values()) {
            Map<String, Map<String, String>> auth = (Map<String, Map<String, String>>) candidate.get(AUTH_DATA);
            if (auth != null && auth.get(snsType) != null && userId != null
                    && userId.equals(auth.get(snsType).get("openid"))) {
                row = candidate;
                break;
            }
        }
        if (row == null) {
            // First sign-in with this third-party id: a new user with a generated username.
            row = new LinkedHashMap<>();
            String id = newId(users);
            String username;
            do {
                username = newId(users).toLowerCase(Locale.US);
            } while (findUser(username) != null);
            row.put("objectId", id);
            row.put("createdAt", now());
            row.put("username", username);
            row.put(AUTH_DATA, new LinkedHashMap<String, Map<String, String>>());
            users.put(id, row);
        }
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("openid", userId);
        entry.put("access_token", accessToken);
        entry.put("expires_in", expiresIn);
        Map<String, Map<String, String>> auth = (Map<String, Map<String, String>>) row.get(AUTH_DATA);
        auth.put(snsType, entry);
        currentUserId = (String) row.get("objectId");
        currentUser = null;
        return new JSONObject(auth);
    }

    static synchronized void logOut() {
        currentUserId = null;
        currentUser = null;
    }

    static synchronized boolean isLogin() {
        return currentUserId != null;
    }

    static synchronized <T> T currentUser(Class<T> cls) {
        if (currentUserId == null) {
            return null;
        }
        if (cls.isInstance(currentUser)) {
            return cls.cast(currentUser);
        }
        Map<String, Object> row = table(USER_TABLE).get(currentUserId);
        if (row == null || !BmobUser.class.isAssignableFrom(cls)) {
            return null;
        }
        T user = materialize(cls, row);
        currentUser = (BmobUser) user;
        return user;
    }

    static synchronized BmobUser fetchCurrentUser() throws BmobException {
        checkInitialized();
        if (currentUserId == null) {
            throw new BmobException(NOT_LOGGED_IN, "no user is signed in");
        }
        Map<String, Object> row = table(USER_TABLE).get(currentUserId);
        if (row == null) {
            throw new BmobException(NOT_FOUND, "no user " + currentUserId);
        }
        if (currentUser == null) {
            currentUser = materialize(BmobUser.class, row);
        } else {
            fill(currentUser, row);
        }
        return currentUser;
    }

    // ---- reflection ----

    static Class<?> typeArgument(Object listener, Class<?> base) {
        Class<?> c = listener.getClass();
        while (c != null && c != Object.class) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == base) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
                if (arg instanceof ParameterizedType) {
                    return (Class<?>) ((ParameterizedType) arg).getRawType();
                }
                return null;
            }
            c = c.getSuperclass();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> Class<T> tableClass(Object listener, Class<?> base) throws BmobException {
        Class<?> cls = typeArgument(listener, base);
        if (cls == null || !BmobObject.class.isAssignableFrom(cls)) {
            throw new BmobException(UNKNOWN_TABLE, "cannot tell the table from " + listener.getClass().getName());
        }
        return (Class<T>) cls;
    }

    private static List<Field> fieldsOf(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static Map<String, Object> snapshot(Object object) {
        Map<String, Object> row = new LinkedHashMap<>();
        try {
            for (Field f : fieldsOf(object.getClass())) {
                Object value = f.get(object);
                if (value != null && !row.containsKey(f.getName())) {
                    row.put(f.getName(), copy(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return row;
    }

    private static <T> T materialize(Class<T> cls, Map<String, Object> row) {
        try {
            Constructor<T> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            T object = ctor.newInstance();
            fill(object, row);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + cls.getName(), e);
        }
    }

    private static void fill(Object object, Map<String, Object> row) {
        for (Field f : fieldsOf(object.getClass())) {
            if (row.containsKey(f.getName())) {
                try {
                    f.set(object, copy(row.get(f.getName())));
                } catch (IllegalArgumentException | IllegalAccessException e) {
                    // A column whose type does not fit the field is left out.
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object value) {
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<Object>) value) {
                list.add(copy(o));
            }
            return list;
        }
        if (value instanceof Map) {
            Map<Object, Object> map = new LinkedHashMap<>();
            for (Map.Entry<Object, Object> e : ((Map<Object, Object>) value).entrySet()) {
                map.put(e.getKey(), copy(e.getValue()));
            }
            return map;
        }
        if (value instanceof BmobObject) {
            return materialize(value.getClass(), snapshot(value));
        }
        return value;
    }
}
