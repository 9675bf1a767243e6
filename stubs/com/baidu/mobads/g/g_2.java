// Stand-in for an internal class of the Baidu Mobads SDK (com.baidu.mobads.g.g_2) that app.state.GlobalState
// only holds as a field; no member of it is called.
package com.baidu.mobads.g;

public class g_2 {
}
