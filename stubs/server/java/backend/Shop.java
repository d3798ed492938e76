// Part of the stand-in backend (see StubServer).
package backend;

final class Shop {
    static void install(final StubServer s) {
    }
}
