package app.factory;

// Holds the shared ModuleFactory instance.
final class FactoryHolder {
    /**
     * Created once, when this class is first initialized, so getInstance always returns this same
     * object.
     */
    static final ModuleFactory instance = new ModuleFactory();
}
