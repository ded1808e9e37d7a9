/*
 * Execute builds a value of type T from a response by deriving a cache key, checking an in-memory
 * MapCache passed in Args, and otherwise calling DataRequest. On a numeric response it can fall
 * back to the SQLite cache. Subclasses supply key making, the request, parsing into a temporary T,
 * building into Data, and the release hooks. The Action bit mask gates each run: setAction must
 * set a nonzero mask before Execute, and Execute resets it to 0 at the end, so isRunning turns
 * false. hasError holds the outcome for callers once the run ends.
 */
package com.melravik.app.datacenter;

import android.content.Context;
import android.util.Log;

import com.melravik.app.database.DataCacheSqliteHelper;
import com.melravik.app.util.MapCache;
import com.melravik.app.util.Validator;

public abstract class GCAgent<T>
{
    final String TAG = "GCAgent";

    Context mContext;
    //用于存储结果的工作区域
    T tmpData;
    /**
     * Target that Build fills from tmpData and that getCurData returns. Execute never assigns it
     * itself.
     */
    T Data;

    int Action;
    /**
     * Passed unchanged to DataCacheSqliteHelper.getData when reading the local cache; -1 until
     * setKeepLocalCacheTime runs.
     */
    int KeepLocalCacheTime = -1;

    public final void setContext(Context context)
    {
        mContext = context;
    }

    public interface DataAction
    {
        int RunAble = 1;
        int PageAble = 2;
        int LocalAble = 4;

        /**
         * 12 is LocalAble (4) plus bit 8, so a mask of LoadOnce also passes the LocalAble test: 12
         * & 4 = 4.
         */
        int LoadOnce = 12;
        int HistoryAble = 16;
    }

    public boolean hasError() {
        return hasError;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    /**
     * Starts true, so an agent that has never completed a run reports an error.
     */
    private boolean hasError = true;

    abstract T CreateTmpData();

    abstract String DataRequest(MapCache Args);

    abstract boolean Parser(String Content, T _Data, MapCache Args);

    abstract void ReleaseData();

    abstract void ReleaseTmpData();

    //提取一部分数据作为HashMap 匹配的key
    abstract String MakeSearchKey(MapCache Args) throws Exception;

    abstract void Build(T Data, T _Data, MapCache Args) throws Exception ;

    //采用模板方法，Execute 执行 并且负责各种缓存，
    // 而抽象方法交给子类去实现
    public final void Execute(Context Ct, MapCache Args)
    {
        setContext(Ct);

        // RunAble ^ RunAble is 0, so a run proceeds only when Args is present and some Action bit
        // is set.
        if (Args == null || Action == (DataAction.RunAble ^ DataAction.RunAble))
        {
            return;
        }

        setHasError(true);

        String Key = null;

        try
        {
            // If key making throws, Key stays null, which skips the memory lookup and every cache
            // write below.
            Key = MakeSearchKey(Args);
        }
        catch (Exception e)
        {
            // 生成Key失败时 Key 保持为 null
        }
        Log.e(TAG," key="+Key);
        //MapCache 一般作为内存缓存
        boolean fromLocal = false;
        MapCache ResultCache = (MapCache) Args.get("ResultCache");
        String resultJson = null;
        if (ResultCache != null && Key != null)
        {
            resultJson = (String) ResultCache.get(Key);
        }

        if (resultJson == null && Action != (DataAction.RunAble ^ DataAction.RunAble))
        {
            resultJson = DataRequest(Args);
            // A purely numeric response counts as a failure. With Action 5 (RunAble | LocalAble),
            // 5 & 4 = 4, so the first element from the SQLite entry replaces it.
            if(Validator.isNumber(resultJson)){
                setHasError(true);
            	if ((Action & DataAction.LocalAble) != 0)
            	{
            		String[] datas = DataCacheSqliteHelper.getInstance(Ct).getData(Key,KeepLocalCacheTime);
            		resultJson = datas[0];
            		fromLocal = true;
            		Log.e(TAG, "resultJson from Local DB cache");
            	}
            }else {
            	setHasError(false);
            }
        }else{
        	// Reached on a memory-cache hit; fromLocal then keeps the result from being written
        	// back to SQLite.
        	fromLocal = true;
        	Log.e(TAG, "resultJson from ResultCache");
        }

        tmpData = CreateTmpData();
        
        boolean isAvailable = false;
        //先判断线程是否被打断
        if(Thread.currentThread().isInterrupted()){
        	Action = DataAction.RunAble ^ DataAction.RunAble;
        }
        
        if(Action != (DataAction.RunAble ^ DataAction.RunAble)){
        	isAvailable = Parser(resultJson, tmpData, Args);
        }

        Log.e(TAG, "Action="+Action+", isAvailable="+isAvailable);
        
        // Only a parsed, non-null response with a key is cached. SQLite gets it only when it came
        // straight from DataRequest without error.
        if (isAvailable && Key != null && resultJson != null)
        {
            if (ResultCache != null)
            {
            	//加入内存缓存
                ResultCache.put(Key, resultJson);
            }

            //从网络拉取，但是要进行缓存
            if ((Action & DataAction.LocalAble) != 0 && !fromLocal && !hasError())
            {
            	//本地化数据缓存
            	DataCacheSqliteHelper.getInstance(Ct).putData(Key, resultJson);
            }
        }
        
      //再判断线程是否被打断
        if(Thread.currentThread().isInterrupted()){
        	Action = DataAction.RunAble ^ DataAction.RunAble;
        }
        
        //聚合在JSON 之后的数据，并且捕获异常
        if (Action != (DataAction.RunAble ^ DataAction.RunAble) && isAvailable)
        {
        	try
        	{
        		Log.e(TAG, "Action="+Action+", will build");
        		// Build merges the parsed tmpData into Data; any exception sets hasError and
        		// releases tmpData instead.
        		Build(Data, tmpData, Args);
                setHasError(false);
        	}
        	catch (Exception e)
        	{
        		e.printStackTrace();
        		setHasError(true);
        		ReleaseTmpData();
        	}
        }
        else
        {
            setHasError(true);
        	ReleaseTmpData();
        }
        
        Log.e(TAG, "at last, has error="+hasError());
        // Clearing Action ends the run, so isRunning becomes false and the next Execute needs a
        // fresh setAction.
        Action = DataAction.RunAble ^ DataAction.RunAble;
    }

    public void setAction(int act)
    {
        Action = act;
    }

    public void setKeepLocalCacheTime(int time)
    {
        KeepLocalCacheTime = time;
    }

    public boolean isRunning()
    {
        // True while bit 1 is set; for example, Action 5 gives 5 & 1 = 1.
        return (Action & DataAction.RunAble) != 0;
    }

    public T getCurData()
    {
        return Data;
    }

    void Print()
    {
    }
}
