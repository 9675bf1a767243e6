package app.dsp.plugin.core.placeholder;

//占位类
public class BlankStub {
}
