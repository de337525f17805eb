package unnamed;

public abstract class TypeAdapter2 extends ki1 {
    public abstract ki1 getDelegate();
}
