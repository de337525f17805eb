package unnamed;

public interface Thunk {
    Object invoke();
}
