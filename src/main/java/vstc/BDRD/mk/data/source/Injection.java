package vstc.BDRD.mk.data.source;

/**
 * Hands out the app's single data sources.
 */
public class Injection {

    private static final TasksManager TASKS_MANAGER = new TasksManager();

    public static TasksManager provideTasksManager() {
        return TASKS_MANAGER;
    }
}
