/*
 * Builds the parameter map for each wallet request and passes it to the matching method on
 * ApiClient.getService(), returning that Observable unchanged. The presenters in this package wrap
 * each Observable with applySchedulers and subscribe to it, so this class only assembles requests.
 * The inherited user and token are read each time a method builds its map. Every method except
 * getWithdrawTips sends uid and loginToken.
 */
package com.belvalor.sports.service.wallet.api;

import android.content.Context;

import com.belvalor.sports.service.base.UserSession;
import com.belvalor.sports.service.common.model.ListModel;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.ApiClient;
import com.belvalor.sports.service.wallet.model.RecordModel;
import com.belvalor.sports.service.wallet.model.WalletDetailModel;
import com.belvalor.sports.service.wallet.model.WithdrawTipModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 钱包对应的接口，定义了访问后台的接口
 */

public class WalletApi extends UserSession{


    public WalletApi(Context context) {
        super(context);
    }

    /**
     * 获取钱包的详情
     */
    public Observable<APIResult<WalletDetailModel>> getWalletDetail(){
        Map<String, Object> param = new HashMap<>();
        param.put("uid",user.getId());
        param.put("loginToken",token);
        return ApiClient.getService().getWalletDetail(param);
    }

    /**
     * 获取收支记录信息
     * @param offset 偏移量
     * @param limit 每页的条数
     */
    public Observable<APIResult<ListModel<RecordModel>>> getRecords(int offset, int limit){
        Map<String, Object> param = new HashMap<>();
        param.put("uid",user.getId());
        param.put("loginToken",token);
        // limit and offset are forwarded unchanged; RecordPresenterImpl always asks for 10.
        param.put("limit",limit);
        param.put("offset",offset);
        return ApiClient.getService().getRecords(param);
    }

    /**
     * 提现操作
     * @param tradeChannel 提现请求渠道
     * @param amount 金额
     * @param account 打款账号信息
     * @param realName 打款账号真实姓名
     */
    public Observable<APIResult<Boolean>> withdraw(int tradeChannel,double amount,int isReward,String account,String realName){
        Map<String, Object> param = new HashMap<>();
        param.put("uid",user.getId());
        // The tradeChannel argument goes out under the key thirdPayChannel; WithdrawPresenterImpl
        // fills it from the view's getChannel.
        param.put("thirdPayChannel",tradeChannel);
        param.put("amount",amount);
        param.put("isReward",isReward);
        param.put("account",account);
        param.put("realName",realName);
        param.put("loginToken",token);
        return ApiClient.getService().withdraw(param);
    }

    /**
     * 获取提现的规则
     */
    public Observable<APIResult<List<WithdrawTipModel>>> getWithdrawTips(){
        // An empty map is sent, so this request carries no uid or loginToken.
        HashMap<String, Object> param = new HashMap<>();
        return ApiClient.getService().getWithdrawTips(param);
    }
}
