/*
 * Declares, as a Retrofit interface, the HTTP endpoints the app calls: login and account, stations
 * and schedules, orders and tickets, reminders, messages, chat posts, weather and
 * chartered-vehicle booking. Most methods send form-encoded POST fields or GET query parameters.
 * Most responses come wrapped in BaseModel<T>, the Rental and BaseData endpoints in
 * BaseCarModel<T>, and the weather and token endpoints in their own types. The interface holds no
 * state. Retrofit.create builds the implementation, and nothing is sent until the returned Call is
 * executed or enqueued.
 */
package com.talnevo.bus.api;

import com.talnevo.bus.model.ActiveLineDetail;
import com.talnevo.bus.model.ActiveLineListItem;
import com.talnevo.bus.model.AdvertDetail;
import com.talnevo.bus.model.AppointCarBean;
import com.talnevo.bus.model.BaseCarModel;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.BusSearchModel;
import com.talnevo.bus.model.CharteredVehicleInfo;
import com.talnevo.bus.model.CollectionInfo;
import com.talnevo.bus.model.MessageClassifyBean;
import com.talnevo.bus.model.MessageTypeInfo;
import com.talnevo.bus.model.NotifyInfo;
import com.talnevo.bus.model.OrderDetailInfo;
import com.talnevo.bus.model.OrderListInfo;
import com.talnevo.bus.model.RealBusInfo;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.model.ScheduleDetail;
import com.talnevo.bus.model.ScheduleListItem;
import com.talnevo.bus.model.SiteInfo;
import com.talnevo.bus.model.StationInfo;
import com.talnevo.bus.model.StationNew;
import com.talnevo.bus.model.TicketInfo;
import com.talnevo.bus.model.TransferInfo;
import com.talnevo.bus.model.UnreadNotifyInfo;
import com.talnevo.bus.model.UpCarRemindBean;
import com.talnevo.bus.model.UserInfo;
import com.talnevo.bus.model.VehicleBean;
import com.talnevo.bus.model.VersionInfo;
import com.talnevo.bus.model.WeatherBean;
import com.talnevo.bus.model.WeatherModel;
import com.talnevo.bus.ui.real.chat.ChatInfo;
import com.talnevo.bus.ui.real.model.DeviceInfo;
import com.talnevo.bus.ui.real.model.LineBean;
import com.talnevo.bus.ui.remind.model.RemindInfo;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit.create turns each method into a Call factory, as Token1Interceptor does with
 * getBaoCheToken. Each returned Call can be executed or enqueued only once. Paths without a
 * leading slash resolve against the path of the Retrofit base URL.
 */
public interface ApiService {

    //Token
    @FormUrlEncoded
    @POST("token")
    Call<JsonObject> getBaoCheToken(@Field("grant_type") String grant_type, @Field("username") String username, @Field("password") String password);

    //登录
    @FormUrlEncoded
    @POST("api/Login")
    Call<BaseModel<UserInfo>> login(@Field("Phone") String phone, @Field("Password") String password);

    // 注册
    @FormUrlEncoded
    @POST("api/Register")
    Call<BaseModel<UserInfo>> register(@Field("Phone") String phone, @Field("Password") String password, @Field("Code") String code);

    //重置密码
    @FormUrlEncoded
    @POST("api/ResetPwd")
    Call<BaseModel<String>> resetPwd(@Field("Phone") String phone, @Field("Password") String password, @Field("Code") String code);

    //账号注销
    @FormUrlEncoded
    @POST("api/Member/DeleteById")
    Call<BaseModel> logoff(@Field("LoginID") String loginID);

    //修改密码
    @FormUrlEncoded
    @POST("api/ChangePwd")
    Call<BaseModel<String>> changePassword(@Field("OldPassword") String OldPassword, @Field("Password") String Password, @Field("ConfirmPassword") String ConfirmPassword);

    //验证码
    @FormUrlEncoded
    @POST("api/Validate")
    Call<BaseModel<JSONObject>> validate(@Field("Type") int Type, @Field("Phone") String phone);

    //获取收藏
    @GET("api/MemFavorite")
    Call<BaseModel<List<CollectionInfo>>> collectionList(@Query("PageIndex") int PageIndex, @Query("PageSize") int PageSize);

    //获取周边站点
    @FormUrlEncoded
    @POST("api/Degree/getsites")
    Call<BaseModel<List<SiteInfo>>> getSites(@Field("Latitude") double Latitude, @Field("Longitude") double Longitude);

    /**
     * Sends the coordinates and the sign string as form fields. Retrofit writes each double with
     * String.valueOf, so 31.2 goes out as "31.2". The payload is parsed as a StationInfo list.
     */
    @FormUrlEncoded
    @POST("api/Degree/getschedules")
    Call<BaseModel<List<StationInfo>>> getschedules(@Field("Latitude") double Latitude, @Field("Longitude") double Longitude, @Field("sign") String sign);

    /**
     * This is one of three declarations for GetSchedulesByDegreeIncludDown. This one types the
     * payload as String rather than List<StationNew>. The fields it sends are the same as in the
     * next declaration.
     */
    @FormUrlEncoded
    @POST("api/Degree/GetSchedulesByDegreeIncludDown")
    Call<BaseModel<String>> getSchedulesByDegreeIncludDown0(@Field("Latitude") double Latitude, @Field("Longitude") double Longitude, @Field("sign") String sign);

    /**
     * This is the same request as the String variant above, but the converter parses the payload
     * into a list of StationNew.
     */
    @FormUrlEncoded
    @POST("api/Degree/GetSchedulesByDegreeIncludDown")
    Call<BaseModel<List<StationNew>>> getSchedulesByDegreeIncludDown(@Field("Latitude") double Latitude, @Field("Longitude") double Longitude, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("api/Degree/GetSchedulesByDegreeIncludDown")
    Call<BaseModel<List<StationNew>>> getSchedulesByDegreeIncludDown1(@Field("LineId") String LineId, @Field("UdType") int UdType, @Field("Latitude") double Latitude, @Field("Longitude") double Longitude, @Field("sign") String sign);

    //未读消息数量
    @FormUrlEncoded
    @POST("api/Letter/UnreadCount")
    Call<BaseModel<UnreadNotifyInfo>> getUnreadNotify(@Field("UserKey") String userKey);

    //获取通知
    @FormUrlEncoded
    @POST("api/Letter")
    Call<BaseModel<List<NotifyInfo>>> getNotifyList(@Field("Type") int Type, @Field("PageIndex") int PageIndex, @Field("PageSize") int PageSize);


    // /获取订单列表
    @FormUrlEncoded
    @POST("api/Order")
    Call<BaseModel<List<OrderListInfo>>> getOrderList(@Field("State") int State, @Field("PageIndex") int PageIndex, @Field("PageSize") int PageSize);

    //获取车票列表
    @FormUrlEncoded
    @POST("api/Ticket")
    Call<BaseModel<List<TicketInfo>>> getTicketList(@Field("PageIndex") int PageIndex, @Field("PageSize") int PageSize);

    //获取最近乘坐车次
    @FormUrlEncoded
    @POST("api/LatelyTicket")
    Call<BaseModel<TicketInfo>> getLastTicket(@Field("PageIndex") int PageIndex, @Field("PageSize") int PageSize);


    // /获取当前使用上车提醒
    @GET("api/Remind/GetListByOnSingle")
    Call<BaseModel<List<UpCarRemindBean>>> getSingle(@Query("LineId") String LineId, @Query("UdType") int UdType, @Query("AccessToken") String accessToken);

    //获取订单支付时的OrderId
    @FormUrlEncoded
    @POST("api/Ticket/buy")
    Call<BaseModel<String>> getTickekOrderId(@Field("ScheduleId") String scheduleId, @Field("UpStaionId") int UpStaionId, @Field("DownStaionId") int DownStaionId, @Field("TicketType") int TicketType);

    //变更用户头像
    @Multipart
    @POST("api/MemHeadImg")
    Call<BaseModel<String>> uploadHeadImage(@Part MultipartBody.Part file);

    //获取订单详情
    @POST("api/Order/{orderId}")
    Call<BaseModel<OrderDetailInfo>> getOrderDetail(@Path("orderId") String orderId);

    //订单取消
    @FormUrlEncoded
    @POST("api/Order/cancel")
    Call<BaseModel<String>> orderCancel(@Field("OrderNumber") String OrderNumber);

    // 订单支付
    @FormUrlEncoded
    @POST("api/Ticket/pay")
    Call<BaseModel<String>> ticketPay(@Field("OrderNumber") String OrderNumber, @Field("Method") int Method);

    //删除单个上车提醒
    @FormUrlEncoded
    @POST("api/Remind/DeleteByOn")
    Call<BaseModel<String>> remindDel(@Field("Id") String Id);

    //设置单个上车提醒开关
    @FormUrlEncoded
    @POST("api/Remind/SetEnableByOn")
    Call<BaseModel<String>> remindEnable(@Field("Id") String Id);

    //修改用户昵称
    @FormUrlEncoded
    @POST("api/MemName")
    Call<BaseModel> changeName(@Field("NickName") String NickName);

    //修改用户性别
    @FormUrlEncoded
    @POST("api/MemGender")
    Call<BaseModel> changeGender(@Field("Gender") int Gender);

    //收藏BusLine
    @FormUrlEncoded
    @POST("api/MemFavorite")
    Call<BaseModel<String>> collection(@Field("LineId") String LineId, @Field("LineType") int LineType);

    //获取用户上车提醒列表
    @GET("api/Remind/GetListByOn")
    Call<BaseModel<List<RemindInfo>>> remindList(@Query("PageIndex") int PageIndex, @Query("PageSize") int PageSize);

    //获取开放城市
    @POST("api/OpenArea")
    Call<BaseModel<List<RegionInfo>>> getOpenArea();

    //查询用户所在城市是否开放
    @FormUrlEncoded
    @POST("api/CheckAreaIsOpen")
    Call<BaseModel<RegionInfo>> isAreaOpen(@Field("CityName") String CityName);

    //实时公交
    @GET("api/Realtime/list")
    Call<BaseModel<List<BusSearchModel>>> getRealList(@Query("Keyword") String Keyword);

    //实时公交
    @GET("api/Realtime/alllist")
    Call<BaseModel<List<BusSearchModel>>> getAllList(@Query("AreaId") String AreaId);

    //实时公交
    @GET("api/Realtime/info")
    Call<BaseModel<RealBusInfo>> getRealInfo(@Query("LineId") String LineId, @Query("UdType") int UdType);

    //查询线路
    @GET("api/Realtime/so")
    Call<BaseModel<RealBusInfo>> searchByLineNumber(@Query("Name") String Name, @Query("UdType") int UdType);

    //设置单个上车提醒
    @FormUrlEncoded
    @POST("api/Remind/SaveByOn")
    Call<BaseModel<String>> submitRemind(@FieldMap Map<String, String> params);

    /**
     * Unlike the api/ endpoints, the result is wrapped in BaseCarModel, and the path has no api/
     * prefix.
     */
    @GET("BaseData/GetVehicleTypeAlias")
    Call<BaseCarModel<List<VehicleBean>>> getVehicleTypeAlias();

    @FormUrlEncoded
    @POST("api/Chartered")
    Call<BaseModel<JSONObject>> submitChartered(@FieldMap() Map<String, String> params);

    //反馈
    @FormUrlEncoded
    @POST("api/Feedback")
    Call<BaseModel<String>> SubmitFeedBack(@Field("Content") String Content);

    //设置单个下车提醒
    @FormUrlEncoded
    @POST("api/Remind/SaveByOff")
    Call<BaseModel<String>> SubmitRemindDown(@Field("DeviceId") String DeviceId, @Field("Siteid") String Siteid, @Field("UdType") int UdType);

    //其它线路
    @GET("api/Realtime/otherline")
    Call<BaseModel<List<LineBean>>> getOterLine(@Query("LineId") String LineId, @Query("StationPointId") String StationPointId, @Query("UdType") int UdType);

    //下车提醒
    @GET("api/Remind/ArriveByOff")
    Call<BaseModel<DeviceInfo>> arriveByOff(@Query("LineId") String LineId, @Query("UdType") int UdType, @Query("StationPointId") String StationPointId);

    //获取消息列表
    @GET("api/Letter/LetterByMessageTypeId")
    Call<BaseModel<List<MessageClassifyBean>>> getMessageList(@Query("id") String id);

    //获取消息分类列表
    @GET("api/Letter/MessageType")
    Call<BaseModel<List<MessageTypeInfo>>> getMessageType();

    /**
     * A GET with the two station names as query parameters, which Retrofit URL-encodes. The query
     * names are lower camel case, unlike most endpoints here.
     */
    @GET("api/Realtime/GetLineStationSearches")
    Call<BaseModel<List<TransferInfo>>> GetLineStationSearches(@Query("beginStation") String beginStation,
                                                               @Query("endStation") String endStation);

    //获取直达换乘信息
    @FormUrlEncoded
    @POST("api/Demand")
    Call<BaseModel<JSONObject>> getDemand(@Field("StartingStation") String StartingStation,
                                          @Field("TerminalStation") String TerminalStation,
                                          @Field("StartTime") long StartTime,
                                          @Field("EndTime") long EndTime,
                                          @Field("RouteType") int RouteType
    );

    // 获取banner
    @FormUrlEncoded
    @POST("api/Adverts")
    Call<BaseModel<List<AdvertDetail>>> getAdverts(@Field("AreaId") String AreaId,
                                                   @Field("Type") int Type);


    /**
     * The payload is a single Boolean inside BaseModel.
     */
    @GET("api/MobileTerminal/ShowBlackWhite")
    Call<BaseModel<Boolean>> showBlackWhite();

    /**
     * The device type travels as an int query parameter. The payload is parsed into a VersionInfo.
     */
    @GET("api/MobileTerminal/GetMobileTerminal")
    Call<BaseModel<VersionInfo>> getVersionInfo(@Query("deviceType") int deviceType);

//    ---------------------------------------活动线路------------------------------------------------------

    @POST("api/ActiveLine")
    Call<BaseModel<List<ActiveLineListItem>>> getActiveLine();

    //获取活动线路详情
    @POST("api/ActiveLine/{id}")
    Call<BaseModel<ActiveLineDetail>> getActiveLineDetailById(@Path("id") int id);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL. The Java parameter beginStation is sent under the field name UpStaionId, and
     * count under Count.
     */
    @FormUrlEncoded
    @POST("/api/Ticket/buyActiveLine")
    Call<BaseModel<String>> getActiveOrderId(@Field("ScheduleId") int ScheduleId, @Field("UpStaionId") int beginStation, @Field("Count") int count);

    //活动线路支付
    @FormUrlEncoded
    @POST("api/Ticket/pay")
    Call<BaseModel<String>> ActiveLinePay(@Field("ScheduleId") int ScheduleId, @Field("UpStaionId") int beginStation, @Field("Date") long Date);

    //获取班次列表
    @FormUrlEncoded
    @POST("api/Schedule")
    Call<BaseModel<List<ScheduleListItem>>> getScheduleList(@Field("Category") int Category);

    //获取班次详情
    @POST("api/Schedule/{id}")
    Call<BaseModel<ScheduleDetail>> getScheduleDetailByid(@Path("id") String id);

    //报名
    @FormUrlEncoded
    @POST("api/SignUp")
    Call<BaseModel<String>> signUp(@Field("ScheduleId") String id);

//    ---------------------------------------客服发布聊天相关接口------------------------------------------------------

    //获取发布聊天列表
    @GET("/api/Dynamics")
    Call<BaseModel<List<ChatInfo>>> getChatList(@Query("PageIndex") int PageIndex, @Query("PageSize") int PageSize);

    //评论
    @FormUrlEncoded
    @POST("/api/Dynamics/comment")
    Call<BaseModel<String>> comment(@Field("Id") String Id, @Field("BeUserId") String BeUserId, @Field("content") String content);

    //点赞
    @FormUrlEncoded
    @POST("/api/Dynamics/like")
    Call<BaseModel<String>> praise(@Field("Id") String Id);

//    ---------------------------------------用户发布聊天相关接口------------------------------------------------------

    //获取发布聊天列表
    @GET("/api/MemDynamics")
    Call<BaseModel<List<ChatInfo>>> getMineChatList(@Query("PageIndex") int PageIndex, @Query("PageSize") int PageSize);

    //提交发布聊天
    @FormUrlEncoded
    @POST("/api/MemDynamics")
    Call<BaseModel<String>> submitChat(@Field("StationId") int stationId, @Field("content") String content);

    //提交发布聊天  带图片
    @Multipart
    @POST("/api/MemDynamics")
    Call<BaseModel<String>> submitChat(@Query("StationId") int stationId, @Query("content") String content, @PartMap Map<String, RequestBody> partMap);


    //-------------------------天气--------------------------------------
    @GET("api/Realtime/CityWeather")
    Call<WeatherModel> getWeather(@Query("city") String city);

    /**
     * The caller supplies the location, the output format and the ak key as query parameters. The
     * response is parsed straight into WeatherBean without a BaseModel wrapper.
     */
    @GET("telematics/v3/weather")
    Call<WeatherBean> getWeatherInfo(@Query("location") String location,
                                     @Query("output") String output,
                                     @Query("ak") String ak
    );

    //-------------------------实时看板相关接口--------------------------------------
    @GET("api/Realtime/LinePointsInfos")
    Call<BaseModel<RealBusInfo>> LinePointsInfos(@Query("LineId") String LineId, @Query("UdType") int UdType);


    /**
     * 获取班车接口
     */
    @GET("Rental/GetShiftData")
    Call<BaseCarModel<List<AppointCarBean>>> getShiftData(@Query("date") String date, @Query("status") int state, @Query("userId") String userId);


    /**
     * The CharteredVehicleInfo is serialized by the Retrofit converter as the whole request body,
     * not as form fields. The same type is posted to the scattered-booking endpoint below.
     */
    @POST("Rental/AddCharteredVehicleFix")
    Call<BaseCarModel<String>> addInsteadBook(@Body CharteredVehicleInfo info);


    /**
     * Takes the same body type as addInsteadBook but posts it to a different Rental endpoint.
     */
    @POST("Rental/AddCharteredVehicleScattered")
    Call<BaseCarModel<String>> addScatterBook(@Body CharteredVehicleInfo info);

    /**
     * 获取班次信息
     */
    @GET("Rental/GetShiftInfo")
    Call<BaseCarModel<AppointCarBean>> getShiftInfo(@Query("shiftDid") int shiftDid);

}
