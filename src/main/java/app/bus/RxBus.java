package app.bus;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableInternalHelper$RequestMax;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableObserveOn;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableOnBackpressureBuffer;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableSubscribeOn;
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Objects;

/**
 * 本类提供统一的事件订阅
 * 1 注册订阅者
 * 2 取消注册
 *
 */

public class RxBus {
    /**
     * volatile lets the double-checked creation in getInstance hand out only a fully built
     * instance.
     */
    public static volatile RxBus instance = null;

    //订阅存储
    public HashMap<String, c.a.a.c.a_2> mSubscriptionMap;
    public final c.a.a.g.b_2<Object> subject;

    public RxBus(){
        c.a.a.g.b_2 publishSubject = new PublishSubject<>();
        //非 c.a.a.g.a_2 类型时进行包装
        subject = !(publishSubject instanceof c.a.a.g.a_2) ? new c.a.a.g.a_2(publishSubject) : publishSubject;
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * 用于订阅 <br>
     *
     * @param object 用来做订阅对象的所属类
     */
    public <T> void subscribe(String object, Class<T> eventType
            , c.a.a.d.b_2<T> onNext, c.a.a.d.b_2<Throwable> onError) {
        c.a.a.g.b_2<Object> source = subject;
        BackpressureStrategy strategy = BackpressureStrategy.BUFFER; //背压策略模式
        Objects.requireNonNull(source);
        Objects.requireNonNull(strategy, "strategy is null");
        c.a.a.e.e.a.c_2 flowable = new c.a.a.e.e.a.c_2<>(source);
        int bufferSize = c.a.a.b.b_2.a_4;
        c.a.a.e.b.b_2.a(bufferSize, "capacity");
        c.a.a.d.a_2 emptyAction;
        // With the unbounded flag true, bufferSize is only the starting capacity. Events are not
        // dropped when it fills.
        FlowableOnBackpressureBuffer buffered = new FlowableOnBackpressureBuffer<>(flowable, bufferSize, true, false,
                emptyAction = c.a.a.e.b.a_2.b);
        //过滤指定类型的事件
        c.a.a.e.b.a_2.b_2 typeFilter = new c.a.a.e.b.a_2.b_2<>(eventType);
        c.a.a.e.e.a.b_2 filtered = new c.a.a.e.e.a.b_2<>(buffered, typeFilter);
        c.a.a.e.b.a_2.a_3 typeCast = new c.a.a.e.b.a_2.a_3<>(eventType);
        c.a.a.e.e.a.d_2 mapped = new c.a.a.e.e.a.d_2<>(filtered, typeCast);
        //调度器，指定 发送者 的上游线程
        c.a.a.b.h upstreamScheduler = c.a.a.f.a_2.b;
        Objects.requireNonNull(upstreamScheduler, "scheduler is null");
        FlowableSubscribeOn subscribedOn = new FlowableSubscribeOn<>(mapped, upstreamScheduler, true);
        c.a.a.b.h observeScheduler = c.a.a.a.a.b_2.a;
        Objects.requireNonNull(observeScheduler, "scheduler == null");
        c.a.a.e.b.b_2.a(bufferSize, "bufferSize");
        c.a.a.b.b_2 observedOn = new FlowableObserveOn<>(subscribedOn, observeScheduler, false, bufferSize);
        // The subscriber requests an unlimited number of items at once.
        LambdaSubscriber subscriber = new LambdaSubscriber<>(onNext, onError, emptyAction, FlowableInternalHelper$RequestMax.INSTANCE);
        // The subscription is already live here, before it is stored in the map.
        observedOn.a(subscriber);

        if (mSubscriptionMap == null) { mSubscriptionMap = new HashMap<>(); }
        // The key is the string form of the argument, so null becomes "null".
        String key = "" + object;
        if (mSubscriptionMap.get(key) != null) { mSubscriptionMap.get(key).c(subscriber); }
        else { //一次性容器
            c.a.a.c.a_2 compositeSubscription = new c.a.a.c.a_2();
            compositeSubscription.c(subscriber);
            mSubscriptionMap.put(key, compositeSubscription);
        }
    }

    /**
     * 在 #onDestroy时 取消该object对像订阅事件
     *
     * @param object 订阅者
     */
    public void unsubscribe(Object object) {
        if (mSubscriptionMap == null) { return; }
        String key = ""+object;
        if (!mSubscriptionMap.containsKey(key)) { return; }
        if (mSubscriptionMap.get(key) != null) { mSubscriptionMap.get(key).dispose(); }

        mSubscriptionMap.remove(key);
    }

}
