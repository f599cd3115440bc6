/*
 * Callback that receives a background task's result along with the caller's numeric response mode.
 */
package aura.app.applock.network;

public interface AsyncTaskCompleteListener<T>
{
    void onTaskComplete(T result,int responseMode);
}
