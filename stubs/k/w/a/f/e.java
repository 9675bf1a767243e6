/*
 * Stand-in for the obfuscated OkGo-like HTTP library (k.w.a.*): the string callback. b() is called
 * when no answer came, c() with the answer's body text; both on the main thread.
 */
package k.w.a.f;

public abstract class e {

    public void b(k.w.a.k.b<String> response) {
    }

    public abstract void c(k.w.a.k.b<String> response);
}
