package hk.m4s.lr.repair.test.ui.user;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import server.BackendServer;

/** A user of the replacement made for one test (a seed user's copy with its own id and phone), so that what a test changes leaves the seed users alone. */
class NewUser {
    /** Adds a copy of the seed user of the phone and gives back the copy's phone. */
    static String like(BackendServer server, String seedPhone) {
        synchronized (server.state) {
            JsonObject user = server.state.find("users", "phone", seedPhone).deepCopy();
            String id = server.state.newId();
            // An id of 42 gives the phone "13900000042"; the id must parse as an int.
            String phone = "139" + String.format("%08d", Integer.parseInt(id));
            user.addProperty("userId", id);
            user.addProperty("phone", phone);
            // The copy starts with no push switched off and no notice read.
            user.add("pushOff", new JsonArray());
            user.remove("noticeRead");
            server.state.list("users").add(user);
            return phone;
        }
    }
}
