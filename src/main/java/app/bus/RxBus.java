/*
 * Event bus built on one shared, serialized PublishSubject that callers feed through the public
 * subject field. subscribe wires a Flowable chain by hand from RxJava's operator classes:
 * unbounded backpressure buffer, then an instanceof filter and a cast to the requested type, then
 * subscribeOn the io scheduler and observeOn the Android main thread. The chain ends in a
 * LambdaSubscriber with the caller's onNext and onError. Each subscriber is stored in a
 * CompositeDisposable keyed by the owner's string form, and unsubscribe disposes all subscriptions
 * under that key at once.
 */
package app.bus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.functions.ObjectHelper;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableFilter;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableFromObservable;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableMap;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableObserveOn;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableOnBackpressureBuffer;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableSubscribeOn;
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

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
     * Volatile so that the second null check in getInstance sees an instance fully built by
     * another thread.
     */
    public static volatile RxBus instance = null;

    //订阅存储
    public HashMap<String, CompositeDisposable> mSubscriptionMap;
    public final Subject<Object> subject;

    public RxBus(){
        Subject publishSubject = PublishSubject.create();
        //非 SerializedSubject 类型时进行包装
        subject = publishSubject.toSerialized();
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
            , Consumer<T> onNext, Consumer<Throwable> onError) {
        Subject<Object> source = subject;
        BackpressureStrategy strategy = BackpressureStrategy.BUFFER; //背压策略模式
        Objects.requireNonNull(source);
        Objects.requireNonNull(strategy, "strategy is null");
        // Because a PublishSubject sits underneath, a subscriber receives only events posted after
        // it subscribed; nothing is replayed.
        FlowableFromObservable flowable = new FlowableFromObservable<>(source);
        int bufferSize = Flowable.bufferSize();
        ObjectHelper.verifyPositive(bufferSize, "capacity");
        Action emptyAction;
        // Passing true for unbounded gives the same behaviour as onBackpressureBuffer(): a buffer
        // that starts at Flowable.bufferSize() and grows instead of overflowing, so no event is
        // dropped for lack of demand.
        FlowableOnBackpressureBuffer buffered = new FlowableOnBackpressureBuffer<>(flowable, bufferSize, true, false,
                emptyAction = Functions.EMPTY_ACTION, Functions.emptyConsumer());
        //过滤指定类型的事件
        Predicate typeFilter = Functions.isInstanceOf(eventType);
        FlowableFilter filtered = new FlowableFilter<>(buffered, typeFilter);
        Function typeCast = Functions.castFunction(eventType);
        FlowableMap mapped = new FlowableMap<>(filtered, typeCast);
        //调度器，指定 发送者 的上游线程
        Scheduler upstreamScheduler = Schedulers.io();
        Objects.requireNonNull(upstreamScheduler, "scheduler is null");
        FlowableSubscribeOn subscribedOn = new FlowableSubscribeOn<>(mapped, upstreamScheduler, true);
        Scheduler observeScheduler = AndroidSchedulers.mainThread();
        Objects.requireNonNull(observeScheduler, "scheduler == null");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // onNext and onError run on the Android main thread. delayError is false, so an error is
        // delivered ahead of any events still queued.
        Flowable observedOn = new FlowableObserveOn<>(subscribedOn, observeScheduler, false, bufferSize);
        // The subscriber requests Long.MAX_VALUE items and ignores completion through an empty
        // action.
        LambdaSubscriber subscriber = new LambdaSubscriber<>(onNext, onError, emptyAction, FlowableInternalHelper.RequestMax.INSTANCE);
        observedOn.subscribe(subscriber);

        if (mSubscriptionMap == null) { mSubscriptionMap = new HashMap<>(); }
        // The key is the owner's string form, so two owners with equal strings share one container
        // and are unsubscribed together. A null owner becomes the key "null".
        String key = "" + object;
        // Repeated subscriptions under one key accumulate in the same container.
        if (mSubscriptionMap.get(key) != null) { mSubscriptionMap.get(key).add(subscriber); }
        else { //一次性容器
            CompositeDisposable compositeSubscription = new CompositeDisposable();
            compositeSubscription.add(subscriber);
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
        // Disposing ends every subscription of this owner. The key is then removed, so a later
        // subscribe with the same key creates a fresh container.
        if (mSubscriptionMap.get(key) != null) { mSubscriptionMap.get(key).dispose(); }

        mSubscriptionMap.remove(key);
    }

}
