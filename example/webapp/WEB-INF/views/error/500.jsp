<%@ page contentType="text/html;charset=UTF-8" %>
<p>500</p>
