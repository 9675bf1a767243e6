/*
 * Stand-in for the obfuscated group-avatar combining library (k.x.a.*), not served on Maven
 * Central: k.x.a.f.c is the listener told which small picture of a combined avatar was tapped.
 */
package k.x.a.f;

public interface c {

    void a(int index);
}
