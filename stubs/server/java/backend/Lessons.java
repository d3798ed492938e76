// Part of the stand-in backend (see StubServer).
package backend;

final class Lessons {
    static void install(final StubServer s) {
    }
}
