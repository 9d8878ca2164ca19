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
    /** Pay password (6 digits), null when none is set. */
    public String payPassword;
    /** Wallet balance in yuan, as text ("0.00" when none). */
    public String balance = "0.00";
    /** Membership: 0 none, 1 VIP, 2 SVIP. */
    public int vip;
    /** Membership expiry "yyyy-MM-dd HH:mm:ss", null when never a member. */
    public String vipEndTime;
    /** Moments header background URL, "" for the default. */
    public String myBackgroundUrl = "";
    /** 1 when the user takes video calls, 1 when others may add the user to groups. */
    public int openVoice = 1, openJoinGroup = 1;
    /** The user's pretty number, shown as the account number; null for none. */
    public String number;
    /** The user's tokens for the OA and shop web pages. */
    public String oaToken, shopToken;

    @Override
    public String toString() {
        return "User{" + uid + ", " + account + ", " + nickname + "}";
    }
}
