// Part of the server stand-ins (IM and HTTP API): one user account, as seeded from seed.json.
// Mutate fields only while holding the Store's monitor: synchronized (store) { ... }.
package stub.server;

public final class User {
    public String uid;
    public String account;
    public String mail;
    public String password;
    public String nickname;
    /** "1" male, "0" female. */
    public String sex;
    /** Avatar file name, "" when none. */
    public String avatar;
    public String whatsUp;

    @Override
    public String toString() {
        return "User{" + uid + ", " + account + ", " + nickname + "}";
    }
}
