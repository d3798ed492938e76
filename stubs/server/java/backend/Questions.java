// Part of the stand-in backend (see StubServer).
package backend;

final class Questions {
    static void install(final StubServer s) {
    }
}
