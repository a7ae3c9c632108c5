package app.progress2;

import app.db.AppDB;

public final class ViewModelDbInjector {
    // Sets the database on the view model during dependency injection.
    public static void bindAppDb(ProgressViewModel instance, AppDB db) {instance.appDB = db;}
}
