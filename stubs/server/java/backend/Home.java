// Part of the stand-in backend (see StubServer).
package backend;

final class Home {
    static void install(final StubServer s) {
    }
}
